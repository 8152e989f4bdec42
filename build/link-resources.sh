#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes where javac and the tests
# find them, and links src/main/res with the AARs' res through Debian's aapt: R for the app and for
# each library package, and the resource APK that Robolectric reads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
out=target
rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar-unpacked" "$out/classes" "$out/test-aar-classes" "$out/generated-sources/r" \
  "$out/robolectric/com/android/tools"

unpack() { # aar, folder its classes go to
  local dir="$out/aar-unpacked/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
  done
  echo "$dir"
}

res_args=()
packages=()
for aar in "$out"/aar/main/*.aar; do
  dir=$(unpack "$aar" "$out/classes")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
for aar in "$out"/aar/test/*.aar; do
  unpack "$aar" "$out/test-aar-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/app.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$out/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/app.ap_
android_custom_package=com.music.player.volume.booster.euqalizer.free
PROPS
