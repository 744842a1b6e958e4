#!/usr/bin/env bash
# Build step, run by Maven (antrun) with the target folder: unpacks the AARs that copy-dependencies
# left in target/aar/main and target/aar/all, puts their classes into target/classes (main) or
# target/test-classes (tests only), links the app's and the libraries' resources with Debian's aapt
# into R classes and target/resources.ap_ (what Robolectric loads), and makes the certificate of the
# stand-in partner API (stubs/api) that the test JVM trusts.
set -euo pipefail
t=$1
cd "$(dirname "$0")/.."
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/x/$name"
  unzip -q -o "$aar" -d "$dir"
  out="$t/test-classes"
  if [ -f "$t/aar/main/$name.aar" ]; then out="$t/classes"; fi
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out" -x META-INF/MANIFEST.MF; fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 reads neither <id name=".."/> nor the newer android:lStar attribute.
    find "$dir/res" -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' \
      -e 's|android:lStar|android_lStar|g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
if [ ! -f "$t/stub-api.p12" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$t/stub-api.p12" -storepass stubapi -keypass stubapi -dname CN=partner-api.example \
    -ext SAN=dns:partner-api.example,dns:partner-portal.example 2>/dev/null
fi
