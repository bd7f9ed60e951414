#!/usr/bin/env bash
# The start command (see README): builds, then runs sh.hnet.gallery.start.Start under Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" sh.hnet.gallery.start.Start "$@"
