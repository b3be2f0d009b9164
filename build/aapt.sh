#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and
# runs Debian's aapt over the app's and the AARs' resources: R sources and the resource apk.
set -eo pipefail
target=$1; basedir=$2
res=""
rm -rf "$target/aar"
for aar in "$target"/aar-files/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ] && res="$res -S $dir/res"
done
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-crunch \
    -J "$target/generated-sources/r" -M "$basedir/src/main/AndroidManifest.xml" \
    -S "$basedir/src/main/res" $res -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages com.pelviren.custom:com.chad.library:com.just.library:android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.mediacompat:cn.bingoogolapple.refreshlayout:com.fourmob.datetimepicker:com.oguzdev.circularfloatingactionmenu.library \
    -F "$target/resources.ap_" 2>&1 | { grep -v 'libpng warning' || true; }
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.pelviren.kshow2\n' \
    "$basedir/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/classes/com/android/tools/test_config.properties"
