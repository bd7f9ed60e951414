#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of the AndroidX AARs on the class
# paths, runs Debian's aapt for the R classes and the resources apk, and writes Robolectric's
# config. Installs aapt and the framework apk itself where a new machine lacks them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq >/dev/null
  apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 1. AAR contents: classes into the output folders, res and manifests kept for aapt.
unpack() { # $1 aar folder, $2 classes destination
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/x/$name
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" -d "$2" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
}
mkdir -p $T/classes $T/test-classes
unpack $T/aar/main $T/classes
for aar in $T/aar/test/*.aar; do  # test-only AARs (androidx.test:monitor and the like)
  if [ -e "$T/aar/main/$(basename "$aar")" ]; then rm -f "$aar"; fi
done
unpack $T/aar/test $T/test-classes

# 2. aapt 1 fixes on the library resources, then R for the app and every library.
res_args=() packages=()
for dir in $T/aar/x/*; do
  if [ -d "$dir/res" ] && [ ! -e "$dir/.fixed" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    touch "$dir/.fixed"
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r $T/aapt
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
# aapt 1 knows the API 29 framework's attributes: the manifest it compiles leaves out
# android:localeConfig (API 33), which Robolectric reads from the source manifest.
sed '/android:localeConfig=/d' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/aapt/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/aapt/resources.ap_
# core reads ColorStateListItem_android_lStar, an API 31 attribute aapt 1 does not know.
for r in $(grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r); do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i -E 's#(public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \3;#' "$r"
done

# 3. Robolectric's binary resources.
here=$(pwd)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$T/aapt/resources.ap_
android_custom_package=sh.hnet.gallery
EOF
