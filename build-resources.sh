#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the Android libraries (AARs and the pull-to-refresh
# apklib) that Maven copied to target/android-libs, puts their classes on the class path, and
# makes R and the resource package (target/resources.ap_) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
libs=target/android-libs
gen=target/generated-sources/r
mkdir -p "$gen" target/classes target/test-classes
res_args=()
packages=()
for aar in "$libs"/*.aar; do
    dir="$libs/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    out=target/classes
    case "$(basename "$aar")" in androidx.test.*) out=target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
ptr="$libs/pulltorefresh"
rm -rf "$ptr" && mkdir -p "$ptr" && unzip -qo "$libs"/*pulltorefresh*.apklib -d "$ptr"
res_args+=(-S "$ptr/res")
packages+=(com.handmark.pulltorefresh.library)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M AndroidManifest.xml -S res "${res_args[@]}" \
    --extra-packages "$extra" -A assets \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
# aapt writes a Manifest class for each package; the app keeps its own, and no library needs one.
find "$gen" -name Manifest.java -delete
