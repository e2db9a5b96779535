#!/bin/bash
# Build step that Maven runs before compiling (see pom.xml): Debian's aapt makes R.java for the
# app and for each support library package from the AARs that Maven copied into target/aars,
# and packages all resources into target/resources.ap_, which Robolectric loads. Maven puts no
# AAR on a class path, so each AAR's classes.jar is unpacked beside the compiled classes.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r
unpack() { # AAR file, folder its classes go to
    mkdir -p "${1%.aar}"
    (cd "${1%.aar}" && jar xf "$1")
    if [ -f "${1%.aar}/classes.jar" ]; then (cd "$2" && jar xf "${1%.aar}/classes.jar"); fi
}
res=()
packages=()
for file in "$PWD"/target/aars/*.aar; do
    unpack "$file" target/classes
    aar=${file%.aar}
    if [ -d "$aar/res" ]; then
        res+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
for file in "$PWD"/target/test-aars/*.aar; do
    unpack "$file" target/test-classes
done
rm -rf target/classes/META-INF target/test-classes/META-INF
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
