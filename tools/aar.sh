#!/bin/sh
# Run by the pom (antrun): unpacks the AARs that copy-dependencies put in target/aar/$1.
# main: their classes go to target/classes, and aapt makes R (target/generated-sources/r) and the
# resource APK from the app's res and theirs. test: the test-only AARs' classes go to
# target/test-classes, beside the config that points Robolectric at that APK.
set -e
cd "$(dirname "$0")/.."
t=target
if [ "$1" = main ]; then classes=$t/classes; else classes=$t/test-classes; fi
mkdir -p "$classes" $t/generated-sources/r
res=""
for aar in $t/aar/$1/*.aar; do
    name=$(basename "$aar" .aar)
    [ "$1" = test ] && [ -f $t/aar/main/$name.aar ] && continue
    dir=$t/aar/unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
    done
    # The first -S wins: the app's res, then material's, appcompat's, and the rest.
    case $name in
        material-*) first="-S $dir/res" ;;
        appcompat-*) second="-S $dir/res" ;;
        *) [ -d "$dir/res" ] && res="$res -S $dir/res" ;;
    esac
done
if [ "$1" = main ]; then
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
        -I /usr/share/android-framework-res/framework-res.apk \
        -S src/main/res $first $second $res -J $t/generated-sources/r \
        --extra-packages androidx.appcompat:com.google.android.material:androidx.recyclerview:androidx.coordinatorlayout:androidx.cardview:androidx.transition:com.bumptech.glide \
        -F $t/resources.ap_
else
    mkdir -p $classes/com/android/tools
    cat > $classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.nn.web2app
PROPS
fi
