#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin) in generate-sources. Maven cannot unpack .aar files,
# so this unpacks the ones copied to target/aars, puts their classes beside the project's, and runs
# Debian's aapt for R and the resource APK that Robolectric loads through test_config.properties.
# It also makes, once per build tree, the self-signed certificate and the hosts file with which the
# tests reach the download server stand-in in stubs/server (no key is ever committed).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aars/unpacked
generated=$target/generated-sources/aapt
rm -rf "$unpacked" "$generated"
mkdir -p "$unpacked" "$generated" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for kind in main test; do
    classes=$target/classes
    [ "$kind" = test ] && classes=$target/test-classes
    for aar in "$target"/aars/"$kind"/*.aar; do
        dir=$unpacked/$kind/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
        [ "$kind" = main ] || continue
        if [ -d "$dir/res" ]; then
            # aapt2's short id form, which Debian's aapt does not read
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
            res_args+=(-S "$dir/res")
        fi
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # the first commit ships androidx.cardview.R itself
        if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$generated" -F "$target/resources.ap_" \
    --extra-packages "$extra" -S "$base/src/main/res" "${res_args[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.pelnerel.trackitanalyser
PROPS

if [ ! -f "$target/vendor-trust.p12" ]; then
    keytool -genkeypair -keystore "$target/vendor-server.p12" -storetype PKCS12 -storepass build-only \
        -alias vendor -keyalg RSA -keysize 2048 -validity 30 -dname CN=downloads.vendor.example \
        -ext SAN=dns:downloads.vendor.example 2>/dev/null
    keytool -exportcert -keystore "$target/vendor-server.p12" -storepass build-only -alias vendor \
        -rfc -file "$target/vendor.pem"
    keytool -importcert -noprompt -keystore "$target/vendor-trust.p12" -storetype PKCS12 \
        -storepass build-only -alias vendor -file "$target/vendor.pem"
fi
printf '127.0.0.1 downloads.vendor.example\n127.0.0.1 localhost\n' > "$target/hosts"
