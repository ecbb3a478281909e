#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources) from the project's root: unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class paths, makes R with final ids
# and the resource APK with Debian's aapt, and tells Robolectric where the resources are.
set -euo pipefail
target=$PWD/target
res=(-S src/main/res)
packages=com.solrerel.progresshud

for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done

for aar in "$target"/test-aar/*.aar; do
    unzip -p "$aar" classes.jar > "$target/test-aar/classes.jar"
    unzip -qo "$target/test-aar/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done

mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.solrerel.volumelock
PROPERTIES
