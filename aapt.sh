#!/usr/bin/env bash
# The Android resource step, run by `mvn` (exec-maven-plugin, generate-sources) after
# maven-dependency-plugin has copied every resolved .aar into target/aar. It makes:
#   target/classes/                 the AARs' classes (javac, kotlinc and surefire all read target/classes)
#   target/generated-sources/r/     R.java of the app, and one small R per library package inheriting its ids
#   target/resources.apk            the compiled resources Robolectric loads
#   target/test-classes/com/android/tools/test_config.properties
# and empties target/src, which maven-resources-plugin then fills with the sources the build compiles.
# Needs Debian's aapt, android-framework-res and unzip.
set -euo pipefail
cd "$(dirname "$0")"
APP=com.pellelio.countries
FW=/usr/share/android-framework-res/framework-res.apk    # Android 10 (API 29)
A=target/aar GEN=target/generated-sources/r
rm -rf "$GEN" target/src && mkdir -p "$GEN" target/classes target/test-classes/com/android/tools
res=() pkgs=()
for aar in "$A"/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d target/classes; fi; done
  pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    rm -rf "$d"/res/*-v3[0-9]*    # API 30+ qualifiers need a newer framework-res.apk than Debian's
    res+=(-S "$d/res")
  fi
done
# aapt 1 predates some aapt2-only syntax in these AARs: <id>, format= on android: attrs, <dimen>N%,
# android:lStar (API 31), @id/ forward references and <macro>s.
sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
  -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' "$A"/*/res/values*/*.xml
find "$A"/*/res -name '*.xml' ! -path '*/values*' -print0 | xargs -0 sed -i 's#"@id/#"@+id/#g'
{ grep -ho '<macro name="[^"]*">[^<]*</macro>' "$A"/*/res/values*/*.xml || true; } \
  | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1(["<])|\2\\1|g#' > "$A/macros.sed"
{ grep -rl '@macro/' "$A"/*/res || true; } | xargs -r sed -i -E -f "$A/macros.sed"
sed -i '/<macro name=/d' "$A"/*/res/values*/*.xml

assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res[@]}" "${assets[@]}" -J "$GEN" -F target/resources.apk

# Instead of --extra-packages (a full copy of R per library), each library's R subclasses the
# app's R; the JVM finds static fields through the superclass.
R="$GEN/${APP//.//}/R.java"
sed -i 's/public static final class /public static class /' "$R"
types=$(sed -n 's/^ *public static class \([a-z_]*\) .*/\1/p' "$R")
for p in "${pkgs[@]}"; do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.apk
android_custom_package=$APP
EOT
