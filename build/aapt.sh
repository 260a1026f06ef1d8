#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path (in
# target/classes) and makes R and the resource package with aapt.
set -e
cd "$(dirname "$0")/.."
out=target
rm -rf $out/aar-unpacked
mkdir -p $out/aar-unpacked $out/classes $out/generated-sources/r
res=""
packages=""
for aar in $out/aar/*.aar; do
    dir=$out/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $out/classes; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J $out/generated-sources/r -F $out/selvarex.ap_
