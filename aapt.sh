#!/usr/bin/env bash
# The build's resource step (pom.xml, generate-sources): unpacks each AAR's classes into target/classes, makes R
# for the app and for each library package that has resources with Debian's aapt, and tells Robolectric where
# the manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() packages=()
for aar in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.cardview's R is in the sources already.
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && [ "$package" != androidx.cardview ]; then
        res+=(-S "$d/res") packages+=("$package")
    fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" --custom-package app.meltevex.doeshelikeme.app \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=app.meltevex.doeshelikeme.app
END
