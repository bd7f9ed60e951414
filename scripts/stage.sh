#!/usr/bin/env bash
# Staging helper for bringing pending/ files into the build (see README, "What waits under pending/").
#   bash scripts/stage.sh check OUT [files...]  compile src/main/java + the given files into OUT, print errors
#   bash scripts/stage.sh find [--move]         largest set of pending files that compiles with src/main/java
#                                               (drops every file with an error, repeats); --move git-mv's it back
# Uses the classes the Maven build prepared (run `mvn -B test-compile` once before).
set -u
cd "$(dirname "$0")/.."
R=~/.m2/repository
K=2.2.21
KC=$(ls $R/org/jetbrains/kotlin/kotlin-compiler-embeddable/$K/*.jar $R/org/jetbrains/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar \
  $R/org/jetbrains/kotlin/kotlin-script-runtime/$K/*.jar $R/org/jetbrains/kotlin/kotlin-daemon-embeddable/$K/*.jar \
  $R/org/jetbrains/intellij/deps/trove4j/*/*.jar $R/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar \
  $R/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar $R/org/jetbrains/annotations/13.0/*.jar 2>/dev/null | tr '\n' ':')
PLUGIN=$R/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/$K/kotlin-compose-compiler-plugin-embeddable-$K.jar

libs() { # library classes: AAR jars, the R classes, the Maven class path
  if [ ! -d target/stage/r ] || [ target/generated-sources/r -nt target/stage/r ]; then
    mkdir -p target/stage/r
    javac -nowarn -d target/stage/r -cp "$(ls target/aar/x/*/classes.jar | tr '\n' ':')$(cat target/start.classpath)" \
      $(find target/generated-sources/r -name '*.java')
  fi
  echo "target/stage/r:$(ls target/aar/x/*/classes.jar target/aar/x/*/libs/*.jar 2>/dev/null | tr '\n' ':')$(cat target/start.classpath)"
}

check() { # OUT files...
  local out=$1; shift
  rm -rf "$out"; mkdir -p "$out/k" "$out/j"
  local cp kt jv rc=0
  cp=$(libs)
  kt=$( (find src/main/java -name '*.kt'; printf '%s\n' "$@" | grep '\.kt$') | sort -u)
  jv=$( (find src/main/java -name '*.java'; printf '%s\n' "$@" | grep '\.java$') | sort -u)
  java -Xmx3g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -Xplugin=$PLUGIN -cp "$cp" -d "$out/k" $kt $jv > "$out/kotlinc.log" 2>&1
  local krc=$?
  grep -E "error:" "$out/kotlinc.log"
  [ $krc -eq 0 ] || { tail -3 "$out/kotlinc.log"; return 1; }
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d "$out/j" -cp "$out/k:$cp" $jv 2>&1 | grep -v '^Note:'
  return "${PIPESTATUS[0]}"
}

case "${1:-}" in
  check) shift; check "$@" ;;
  find)
    cand=$(find pending/src/main/java -name '*.java' -o -name '*.kt' | grep -vE '\.2\.(java|kt)$' | sort)
    mkdir -p target/stage
    while ! check target/stage/out $cand > target/stage/find.log 2>&1; do
      bad=$(grep -oE "(/[^ :]*/)?pending/src/main/java/[^: ]+\.(kt|java)" target/stage/find.log | sed 's#^.*/pending/#pending/#' | sort -u)
      next=$(comm -23 <(printf '%s\n' $cand) <(printf '%s\n' $bad))
      if [ "$next" = "$cand" ]; then echo "errors outside pending/:"; grep -m5 error target/stage/find.log; exit 1; fi
      cand=$next
    done
    printf '%s\n' $cand | grep . || true
    if [ "${2:-}" = "--move" ]; then
      for f in $cand; do d=${f#pending/}; mkdir -p "$(dirname "$d")"; git mv "$f" "$d" 2>/dev/null || mv "$f" "$d"; done
    fi ;;
  *) sed -n 2,6p "$0"; exit 2 ;;
esac
