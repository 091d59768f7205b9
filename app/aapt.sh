#!/usr/bin/env bash
# aapt.sh <src/main> <exploded AARs dir> <framework apk for -I> <target dir>
# One aapt run over the app's res + every AAR's res (overlays): writes R.java for the app and for
# each library package that has resources (--extra-packages, same IDs), and target/resources.ap_ for Robolectric.
set -euo pipefail
M="$1"; X="$2"; FW="$3"; T="$4"
J="$T/generated-sources/r"; rm -rf "$J"; mkdir -p "$J"
args=(-S "$M/res"); pkgs=()
while read -r n pkg res; do
  [ -d "$X/$n/res" ] && args+=(-S "$X/$n/res")
  [ "$res" = 1 ] && pkgs+=("$pkg")
done < "$X/packages.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$M/assets" ] && assets=(-A "$M/assets")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -J "$J" -M "$M/AndroidManifest.xml" "${args[@]}" "${assets[@]}" -I "$FW" -F "$T/resources.ap_"
