#!/usr/bin/env bash
# Build step called by the pom (antrun, generate-sources): unpacks the AARs that
# dependency:copy-dependencies put under target/aar/{main,test}, puts their classes on the
# class paths (target/classes, target/test-classes), runs Debian's aapt for R and the
# resource apk, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/aapt"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aapt"

main_names=$(cd "$T/aar/main" && find . -name '*.aar' -printf '%f\n' | sort)
res_args=()
packages=()
unpack() { # $1 aar file, $2 classes dir, $3 resources too
  local d="$T/aar-x/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  [ "$3" = yes ] || return 0
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
while read -r f; do unpack "$f" "$T/classes" yes; done < <(find "$T/aar/main" -name '*.aar' | sort)
while read -r f; do
  grep -qxF "$(basename "$f")" <<< "$main_names" || unpack "$f" "$T/test-classes" no
done < <(find "$T/aar/test" -name '*.aar' | sort)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --custom-package com.example.mythingsapp \
  --extra-packages "$extra" -M src/main/AndroidManifest.xml -I "$T/tools/android-all-14.jar" \
  -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_" -S src/main/res "${res_args[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.mythingsapp
EOF
