#!/usr/bin/env bash
# Unpacks the AndroidX/Glide/ButterKnife AARs onto the class paths, makes the resource table
# with Debian's aapt (R.java stays the committed one), points Robolectric at it and makes the
# replacement server's certificate. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/certs

for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes; done
  # aapt v1 reads <id name=".."/> only as <item type="id" name=".."/>
  [ -d "$d/res/values" ] && sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values/*.xml
done
for aar in $t/test-aar/*.aar; do
  unzip -p "$aar" classes.jar > $t/test-aar/classes.jar && unzip -qo $t/test-aar/classes.jar -d $t/test-classes
done

res=() pkgs=()
for d in $t/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $t/generated-sources/r/*
aapt package -f --auto-add-overlay -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
rm -f $t/generated-sources/r/com/beldalia/chemical/R.java

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.beldalia.chemical
PROPS

if [ ! -f $t/certs/truststore.p12 ]; then
  pass=${1:-changeit}
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 30 -dname CN=app.catalog-service.example \
    -ext SAN=dns:app.catalog-service.example,dns:api.catalog.example,dns:app.portal.example,dns:images.catalog-service.example,dns:images.example,dns:images.catalog.example,dns:localhost,ip:127.0.0.1 \
    -keystore $t/certs/server.p12 -storetype PKCS12 -storepass "$pass" -keypass "$pass" 2>/dev/null
  keytool -exportcert -rfc -alias server -keystore $t/certs/server.p12 -storepass "$pass" > $t/certs/server.pem
  keytool -importcert -noprompt -alias server -file $t/certs/server.pem -keystore $t/certs/truststore.p12 \
    -storetype PKCS12 -storepass "$pass" >/dev/null 2>&1
fi
