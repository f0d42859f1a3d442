#!/usr/bin/env bash
# Puts the AARs' classes on the class path and writes R.java plus the binary resource file with Debian's aapt.
#   build/android.sh <build dir> <local Maven repository>
set -euo pipefail
T=$1; M2=$2
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
for a in "$T"/aars/*/; do
  [ -f "$a/classes.jar" ] && unzip -qn "$a/classes.jar" -d "$T/classes"
  for j in "$a"/libs/*.jar; do [ -f "$j" ] && unzip -qn "$j" -d "$T/classes"; done
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    res+=(-S "$a/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
  fi
done
# androidx.test:monitor (an AAR that Robolectric brings) for the tests
for m in "$M2"/androidx/test/monitor/*/monitor-*.aar; do
  [ -f "$m" ] && unzip -qo "$m" classes.jar -d "$T/monitor" && unzip -qn "$T/monitor/classes.jar" -d "$T/test-classes"
done
# the AARs' assets (e.g. the date picker's font), merged as an app build does
mkdir -p "$T/assets"
for a in "$T"/aars/*/; do if [ -d "$a/assets" ]; then cp -rn "$a/assets/." "$T/assets/"; fi; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.torrato.mamisdiary
P
