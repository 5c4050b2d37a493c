#!/bin/bash
# Build step run by Maven (generate-sources):
#  1. unpacks the AARs that Maven copied to target/aars: classes into target/classes, res for aapt;
#  2. runs Debian's aapt: R for the app package and the other R packages, and the resource
#     package Robolectric loads (target/resources.ap_), with test_config.properties pointing at it.
# Usage: prepare.sh <app package> <colon-separated R packages>
set -euo pipefail
cd "$(dirname "$0")/.."
APP_PKG=$1; R_PKGS=$2; shift 2
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# 1. AARs
mkdir -p $T/aar $T/classes
res_args=(); aar_pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked-v2" ] || [ "$aar" -nt "$dir/.unpacked-v2" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1
    # Kotlin finds a library's top-level functions (PickVisualMediaRequest(...)) through its .kotlin_module
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes >/dev/null 2>&1 || true; }
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1; done
    # Debian's aapt (API 29 framework) knows neither android:lStar nor <id/> tags in values.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<id name="\([^"]*\)"></id>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:\([^"]*\)"/>|<attr name="android:\1"/>|g'
      # aapt 1 wants an id declared (@+id) before a layout names it
      find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's|="@id/|="@+id/|g'
    fi
    touch "$dir/.unpacked-v2"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    aar_pkgs+=("$pkg")
  fi
done

# 2. aapt
extra=$(printf '%s\n' "${aar_pkgs[@]}" | sort -u | paste -sd:)
[ -n "$R_PKGS" ] && extra="$R_PKGS:$extra"
mkdir -p $T/generated-sources/r src/main/assets
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
  --custom-package "$APP_PKG" --extra-packages "$extra"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
EOF
