#!/usr/bin/env bash
# Unpacks the AARs (class path order in target/aars/order.txt), puts their classes into target/classes,
# patches their res for Debian's aapt 1 and runs aapt: R.java for the app and every library package,
# and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/android/assets $T/android-res
patch_res() { # $1 res dir (in place)
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}
resdirs=(); pkgs=()
IFS=":" read -ra aars < $T/aars/order.txt || true
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && patch_res "$dir/res"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -n "$j" -d $T/classes || true
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/android-res/app && cp -r src/main/res $T/android-res/app && patch_res $T/android-res/app
rm -rf $T/android/assets && mkdir -p $T/android/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/android/assets/
extra=$(IFS=:; echo "com.teltara.commonlib:${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S $T/android-res/app "${resdirs[@]}" -A $T/android/assets -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/android/resources.ap_
mkdir -p $T/android/test-config/com/android/tools
cat > $T/android/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/android/assets
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=com.teltara.bluelink
PROPS
# The stand-in for SignContext's native library (stubs/native)
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p $T/native
gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" stubs/native/native-lib.c -o $T/native/libnative-lib.so
