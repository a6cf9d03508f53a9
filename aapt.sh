#!/usr/bin/env bash
# Run by Maven (generate-sources) after copy-dependencies: unpacks the AARs, whose classes Maven
# leaves off the class path, and makes R and the resource table with Debian's aapt.
set -e
t=$PWD/target
res=() pkgs=()
for f in "$t"/aar/test/*.aar; do
    n=$(basename "$f" .aar) d=$t/aar/x/$n out=$t/classes
    [ -e "$t/aar/main/$n.aar" ] || out=$t/test-classes
    rm -rf "$d" && mkdir -p "$d" "$out" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$out"; done
    [ "$out" = "$t/classes" ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    # androidx res clashes with the support library's attributes; their R classes are still made.
    [[ $n == androidx.* ]] || [ ! -d "$d/res" ] || res+=(-S "$d/res")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
# Robolectric's default binary resources mode loads the app from these.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.calvetix.chat
END
