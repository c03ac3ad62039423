#!/usr/bin/env bash
# Build step called by pom.xml (generate-sources): aapt makes R for the app and for each AAR
# package with resources, packs resources and assets into an apk for Robolectric, writes
# Robolectric's test_config.properties, and compiles the photofilters stand-in's native library.
set -euo pipefail
base=$1 target=$2 pkg=$3 framework=$4
# Each AAR is unpacked to aars/NAME/ once; its classes go to target/classes for javac and surefire.
mkdir -p "$target/classes"
for f in "$target"/aars/*.aar; do
  d="${f%.aar}"
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$target/classes"
  if [ -d "$d/res" ]; then
    # aapt v1 wants <item type="id"> for ids, and API 29's framework has no android:lStar.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>##g' {} +
  fi
done
res_args=(-S "$base/src/main/res")
extra=()
for aar in "$target"/aars/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ "$p" = androidx.cardview ] || extra+=("$p")
  fi
done
# Assets: src/main/assets, plus frames/frames.zip packed from src/main/frames (the art folders
# that Splash unzips into the app's cache).
rm -rf "$target/assets" && mkdir -p "$target/assets/frames"
cp -r "$base/src/main/assets/." "$target/assets/"
(cd "$base/src/main/frames" && rm -f "$target/assets/frames/frames.zip" && zip -qrX "$target/assets/frames/frames.zip" .)
gen="$target/generated-sources/r"
out="$target/robolectric"
mkdir -p "$gen" "$out/com/android/tools" "$target/native"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$target/assets" \
  -I "$framework" -J "$gen" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")"
# API 29's framework lacks android:lStar, so the build drops it from core's styleable; core's code
# still reads the index, which points at core's own lStar attribute instead.
core_r="$gen/androidx/core/R.java"
if [ -f "$core_r" ] && ! grep -q ColorStateListItem_android_lStar "$core_r"; then
  sed -i 's/\(public static\( final\)\? int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)/\1 public static final int ColorStateListItem_android_lStar = \3;/' "$core_r"
fi
cat > "$out/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$target/assets
android_custom_package=$pkg
PROPS
if ls "$base"/stubs/native/*.c >/dev/null 2>&1; then
  jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" "$base"/stubs/native/*.c \
    -o "$target/native/libNativeImageProcessor.so"
fi
