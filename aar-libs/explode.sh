#!/usr/bin/env bash
# Explode every AAR in $1/aar: classes.jar (+ libs/*.jar) -> $1/classes (this module's jar),
# res/, R.txt, AndroidManifest.xml -> $1/x/<name>/ (read by the app's aapt step).
# $1/x/packages.txt lists "<name> <manifest package> <has-resources>".
set -euo pipefail
T="$1"; X="$T/x"; C="$T/classes"
rm -rf "$X"; mkdir -p "$X" "$C"
: > "$X/packages.txt"
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar); d="$X/$n"; mkdir -p "$d"
  unzip -qq -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$C"; fi
  done
  # aapt (v1) does not know the <id name="x"/> tag that AARs built by aapt2 use
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # Debian's aapt links against framework-res.apk of API 29: drop the API 31 attribute android:lStar
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i '/<attr name="android:lStar"[^>]*\/>/d' {} +
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  res=0; [ -s "$d/R.txt" ] && res=1
  echo "$n $pkg $res" >> "$X/packages.txt"
done
rm -f "$C/META-INF/MANIFEST.MF"
