#!/usr/bin/env bash
# Android resources for a plain-Maven build. Called by maven-antrun in generate-sources.
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar-files/
#     into target/aars/<name>/, and expands its classes.jar (+ libs/*.jar) into
#     target/classes, so javac, kotlinc, surefire and Robolectric all see them;
#  2. patches AAR values XML that Debian's aapt 1 (10.0.0) can't read;
#  3. runs aapt: R.java for the app and for every AAR package (same ids), and
#     target/resources.ap_ (resources.arsc + binary XML) that Robolectric loads.
# usage: aapt.sh <project.basedir> <project.build.directory> <java.home> <outputDirectory> <app package>
set -euo pipefail
base=$1; out=$2; jhome=$3; classes=$4; pkg=$5
gen=$out/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # extract <zip> <destdir>; unzip if present, else the JDK's jar tool
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qq -o "$1" -d "$2"
  else (cd "$2" && "$jhome/bin/jar" xf "$1"); fi
}

rm -rf "$out/aars"; mkdir -p "$out/aars" "$classes"
shopt -s nullglob
for aar in "$out"/aar-files/*.aar; do
  d="$out/aars/$(basename "$aar" .aar)"
  extract "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do extract "$j" "$classes"; done
done
rm -rf "$classes/META-INF"   # the AAR jars' manifests/version files
python3 "$base/jetify.py" "$classes/com/scwang"   # SmartRefreshLayout is built on the support library

# AAR res is written for aapt2; aapt 1 needs:
#  - <id name="x"/> shorthand  ->  <item type="id" name="x"/>       (lifecycle, savedstate)
#  - <attr name="android:foo" format="..."/> in a declare-styleable: aapt 1
#    takes the format as a redefinition of the framework attr -> drop it   (constraintlayout 2.1)
for f in "$out"/aars/*/res/values*/*.xml; do
  sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    "$f"
done
# - forward @id/ references in layouts  ->  @+id/                      (material 1.4 timepicker)
for f in "$out"/aars/*/res/layout*/*.xml; do sed -i -E 's#"@id/#"@+id/#g' "$f"; done

rm -rf "$gen"; mkdir -p "$gen"
res=(-S "$base/src/main/res")          # first -S wins: app resources override libraries'
pkgs=()
for d in "$out"/aars/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then   # the AAR's code uses <its package>.R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done
# the app's code also reads its ids through com.xm.cxmkj.R and butterknife.R
pkgs+=(com.xm.cxmkj butterknife)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.ap_"

# Robolectric (RobolectricTestRunner -> DefaultManifestFactory) reads
# /com/android/tools/test_config.properties from the test classpath; in 4.18.1
# only these three keys are used (android_merged_assets/resources are ignored).
cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
