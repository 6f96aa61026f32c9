#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AARs (classes into
# target/classes, resources for aapt), compiles the resources with Debian's aapt into R classes
# and the resource apk that Robolectric reads, and builds the native-lib stand-in.
# Usage: android-build.sh TARGET_DIR FRAMEWORK_RES_APK JAVA_HOME
set -euo pipefail
target=$1 framework=$2 java_home=$3
base=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/native" "$target/test-classes/com/android/tools"

# Libraries whose resources others use come after them, so the leftmost -S (dependents) wins.
res_args=() packages=()
for aar in $(ls "$target"/aars/*.aar | sort -r); do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# material and appcompat override the resources of the libraries they build on
ordered=()
for want in material appcompat-1 ; do
  for ((i=0; i<${#res_args[@]}; i+=2)); do
    case "${res_args[i+1]}" in */$want*) ordered+=(-S "${res_args[i+1]}");; esac
  done
done
for ((i=0; i<${#res_args[@]}; i+=2)); do
  case " ${ordered[*]} " in *" ${res_args[i+1]} "*) ;; *) ordered+=(-S "${res_args[i+1]}");; esac
done
extra=$(IFS=:; echo "${packages[*]}")

# The app's assets, with the movie database as the plain archive the splash extracts
# (<zipfile()>.zip, holding MovieDB.json).
rm -rf "$target/assets" && mkdir -p "$target/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
"$java_home/bin/jar" cfM "$target/assets/appdata.zip" -C "$base/src/main/moviedb" MovieDB.json
assets=(-A "$target/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" \
  -S "$base/src/main/res" "${ordered[@]}" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.elmevik.pik.movieplayer
PROPS

gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libnative-lib.so" "$base/stubs/native-lib.c"
