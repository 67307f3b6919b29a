#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the main and test class paths, and
# builds R for the app and for every library package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar"

res_args=()
packages=()
unpack() { # $1: folder of .aar files, $2: where their classes go, $3: folder of AARs to skip
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -n "$3" ] && [ -e "$3/$name.aar" ] && continue
    d=$T/aar/$name
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && (cd "$2" && jar xf "$jar")
    done
    rm -rf "$2/META-INF"
    if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
      res_args+=(-S "$d/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack "$T/aar-main" "$T/classes" ""
unpack "$T/aar-test" "$T/test-classes" "$T/aar-main"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$extra"
