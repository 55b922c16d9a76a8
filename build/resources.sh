#!/bin/bash
# Unpacks every AAR that Maven copied to
# target/aars, puts their classes on the class path (target/classes), compiles the app's and the
# AARs' resources with aapt2, links them into target/resources.ap_ with R classes for every
# package, and writes Robolectric's test_config.properties.
# Usage (from the pom, phase generate-sources): bash resources.sh <project dir> <target dir>
set -e
B=$1; T=$2
rm -rf "$T/flat" "$T/generated-sources/r" "$T/aar"; mkdir -p "$T/flat" "$T/generated-sources/r" "$T/classes"
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"; mkdir -p "$d"
  # a library still built on the old support library is rewritten to androidx (jetifier)
  if [[ "$(basename "$f")" == refresh-layout-kernel* ]]; then
    java -cp "$T/tools/jetifier/*" "$B/build/Jetify.java" "$f" "$d.jetified.aar" >/dev/null 2>&1; f="$d.jetified.aar"
  fi
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # keep META-INF/*.kotlin_module: Kotlin needs them to see top-level functions
    [ -f "$j" ] && { unzip -q -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' || [ $? -eq 11 ]; }
  done
done
R=(); PKGS=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"; R+=(-R "$T/flat/$n.zip")
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    # androidx/activity/R.java is checked in with fixed ids (given by stable-ids.txt below)
    [ "$p" = androidx.activity ] || PKGS+=("$p")
  fi
done
aapt2 compile --dir "$B/src/main/res" -o "$T/flat/app.zip"
# the app's resources are the last overlay, so its values win over a library's (app_name)
# Link against android-all 14 (copied to target/tools by the pom): see README.md for why.
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
aapt2 link -o "$T/resources.ap_" -I "$T/tools/android-all.jar" --manifest "$B/src/main/AndroidManifest.xml" "${A[@]}" \
  "${R[@]}" -R "$T/flat/app.zip" --auto-add-overlay --stable-ids "$B/build/stable-ids.txt" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" 2>&1 | grep -v 'Unknown chunk type' || true
test -f "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
P
