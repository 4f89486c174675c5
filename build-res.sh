#!/usr/bin/env bash
# Unpacks the AARs in target/aars, puts their classes in target/classes and links all resources
# with aapt into R (target/gen) and target/app.ap_.
set -e
cd "$(dirname "$0")/target"
mkdir -p aar gen classes
packages=
res=()
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d classes -x 'META-INF/*'
        # aapt v1 refuses <id name="..."/> where an item is expected
        sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$dir/res/values/values.xml" 2> /dev/null || true
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages "${packages#:}"
