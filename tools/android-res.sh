#!/usr/bin/env bash
# Unpacks the AARs onto the class paths, links src/main/res with the AARs' resources through
# Debian's aapt (v1), writes the R classes and Robolectric's test_config.properties.
set -euo pipefail
cd "$1"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=29
rm -rf $T/aar $T/generated-sources/r $T/merged-assets
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/merged-assets \
  $T/generated-test-resources/com/android/tools

# framework attribute names, for aapt1-compat.pl
aapt dump resources "$FRAMEWORK_RES" \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > $T/framework-attrs.txt

res_args=() ; lib_args=()
for scope in main test; do
  [ -d $T/aar-files/$scope ] || continue
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $dest
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $dest; done
    [ $scope = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      for r in "$d"/res/*-v[0-9]*; do
        [ -e "$r" ] || continue
        api=$(echo "$r" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
        [ -n "$api" ] && [ "$api" -gt $MAX_API ] && rm -rf "$r"
      done
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0 -p -i "$PWD/tools/aapt1-compat.pl" "$PWD/$T/framework-attrs.txt"
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      lib_args+=("$pkg=$d/R.txt")
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/merged-assets/
  done
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/
cp src/main/AndroidManifest.xml $T/AndroidManifest.xml

extra=""
[ -n "${EXTRA_PKGS:-}" ] && extra="--extra-packages $(echo $EXTRA_PKGS | tr ' ' ':')"
aapt package -f -m --auto-add-overlay --no-version-vectors $extra \
  -M $T/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A $T/merged-assets -I "$FRAMEWORK_RES" \
  -J $T/generated-sources/r --output-text-symbols $T -F $T/resources.apk
perl tools/r-for-libs.pl $T/R.txt $T/generated-sources/r "${lib_args[@]}"

cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
