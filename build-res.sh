#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars onto the class
# path, makes R and the resource apk with Debian's aapt, and tells Robolectric where they are. It
# also makes the certificate of stubs/server.py's https stand-in, which the test JVM trusts.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$t/classes"
    done
    if [ -d "$d/res" ]; then
        # aapt 1 reads neither <id name=".."/> nor a format on an android: attr.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.quadelix.jianzhi
EOF
rm -f "$t/stub.p12"
keytool -genkeypair -alias stub -keyalg RSA -dname CN=stub -ext SAN=dns:ss2.bdstatic.com,dns:timgsa.baidu.com \
    -validity 30 -keystore "$t/stub.p12" -storetype PKCS12 -storepass stubpass
openssl pkcs12 -in "$t/stub.p12" -nodes -passin pass:stubpass -out "$t/stub.pem"
