#!/usr/bin/env bash
# Run by Maven in generate-sources: copies the app's sources minus build/not-compiled.txt into
# target/app-src, unpacks the AARs' classes and resources, and has Debian's aapt write R.java and
# the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/app-src && mkdir -p $T/app-src
cp -r src/main/java/. $T/app-src/
{ grep -v '^\s*\(#\|$\)' build/not-compiled.txt || true; } | while read -r f; do rm -f "$T/app-src/$f"; done

mkdir -p $T/classes $T/test-classes $T/aar
packages=()
resdirs=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    dest=$T/classes
    case "$name" in monitor-*) dest=$T/test-classes;; esac
    [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    # Kotlin finds a library's top-level functions (bundleOf...) through its META-INF/*.kotlin_module
    [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
    # aapt v1 refuses <id name="x"/> in values files
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    resdirs+=(-S "$dir/res")
  fi
done

gen=$T/generated-sources/r
rm -rf $gen && mkdir -p $gen
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $gen -F $T/resources.apk --extra-packages "$extra"

cfg=$T/generated-test-resources/config/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=ru.quasalor.market
PROPS
