#!/usr/bin/env bash
# Packages the app's resources the way the Android build would, for Robolectric:
#  1. unpacks every AAR that Maven copied to target/aar and puts its classes into target/classes;
#  2. rewrites the three AAPT2-only spellings that Debian's aapt (v1) rejects in those copies;
#  3. links src/main/res, the libraries' res and src/main/assets into target/app.ap_ and
#     writes the libraries' R classes into target/generated-sources/r;
#  4. swaps the anim and attr type ids back (build/SwapTypeIds.java), since aapt v1 insists
#     on attr being type 0x01 while the committed R.java numbers anim 0x7f01 and attr 0x7f04;
#  5. tells Robolectric where the manifest and the resource package are.
# Run by Maven in generate-sources (pom.xml); needs aapt, android-framework-res and unzip.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r

rm -rf "$target/aar-unpacked" "$gen"
mkdir -p "$target/aar-unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-unpacked/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 spellings: ids declared in values, no format= on android: attrs, no forward @id/.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    --extra-packages "$extra" -m -J "$gen" -F "$target/app.ap_"

# The committed R.java is the app's R; aapt's copy must not be compiled.
rm -f "$gen/com/zalvavio/driver_kiosk/R.java"

java build/SwapTypeIds.java "$target/app.ap_" "$gen"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
EOF
