# Run by the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# into target/aars, puts their classes into target/classes, links the app's res/ with theirs through
# Debian's aapt into R.java and a resource apk, and tells Robolectric where both are.
set -e
shopt -s nullglob
cd target
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes/com/android/tools
res=()
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        unzip -qo "$j" -d classes
    done
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J generated-sources/r -F resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/resources.apk" > classes/com/android/tools/test_config.properties
