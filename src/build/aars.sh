#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aars, puts their classes on the class path
# and runs aapt over the app's res and assets and the support AARs' res: R goes to
# target/generated-sources/r, the packaged resources to target/resources.ap_.
set -euo pipefail
T=target
rm -rf $T/aars/unpacked && mkdir -p $T/aars/unpacked $T/classes $T/test-aar-classes $T/generated-sources/r
res=() pkgs=()
for aar in $T/aars/*.aar $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aars/unpacked/$name
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$aar" in
    */test/*) out=$T/test-aar-classes ;;
    *) out=$T/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  # AndroidX resources clash with the support library's: their classes alone are used
  case "$name" in androidx.*) continue ;; esac
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
