#!/bin/bash
# Unpacks the AndroidX/Material libraries copied to target/libs: classes into target/classes,
# resources through Debian's aapt (with the three text fixes that aapt 1 needs) into
# target/resources.ap_ and R classes for the app and every library package into target/gen.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/libres $T/gen
mkdir -p $T/libres $T/gen $T/classes/com/android/tools
resargs=""
pkgs=""
for f in $T/libs/*.aar; do
  d=$T/libres/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    resargs="$resargs -S $d/res"
  fi
done
for f in $T/libs/*.jar; do unzip -qo "$f" -d $T/classes -x 'META-INF/*'; done
aapt package -f -m -J $T/gen -M src/main/AndroidManifest.xml -S src/main/res $resargs \
  -A src/main/assets --auto-add-overlay --extra-packages "${pkgs#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.landelor.leanlanguagenew
PROPS
