#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar (classes into target/classes), then Debian's aapt makes R for the app and each
# library from their resources, and the resource apk that Robolectric reads (test assets added).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/unpacked/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $t/classes; done
    [ ! -d "$d/res" ] || find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
      -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' {} +
  fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res") pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt knows no res/navigation: the graphs are compiled as xml resources
rm -rf $t/res && cp -r src/main/res $t/res && mkdir -p $t/res/xml && mv $t/res/navigation/* $t/res/xml/ && rmdir $t/res/navigation
grep -rl '@navigation/' $t/res | xargs -r sed -i 's|@navigation/|@xml/|g'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $t/res "${res[@]}" -I $fw \
  -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/test/assets -F $t/resources.ap_
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
