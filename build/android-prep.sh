#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (bound to generate-sources):
# unzips the AAR dependencies, puts their classes on the class path, runs aapt once to make
# R.java and the resource APK, and writes Robolectric's test_config.properties.
# Usage: android-prep.sh <basedir> <build dir> <app package>
set -euo pipefail
base=$1; out=$2; pkg=$3
fw=/usr/share/android-framework-res/framework-res.apk
aardir=$out/android/aar
mkdir -p "$aardir" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

unpack() { # $1 aar path -> prints the unpacked folder
  local name; name=$(basename "$1" .aar)
  local dir=$aardir/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt2-only XML that Debian's aapt (1) cannot read
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#"@id/#"@+id/#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
    fi
    touch "$dir/.done"
  fi
  echo "$dir"
}

classes_into() { # $1 unpacked aar, $2 target classes folder
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2" 2>/dev/null || true
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
}

IFS=: read -r -a main_aars < <(cat "$out/android/aars-main.txt"; echo)
IFS=: read -r -a all_aars < <(cat "$out/android/aars-all.txt"; echo)

res_args=(); packages=()
stamp=$out/android/classes.done
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar")
  [ -f "$stamp" ] || classes_into "$dir" "$out/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages+=("$p")
  fi
done
for aar in "${all_aars[@]}"; do
  [ -n "$aar" ] || continue
  case ":$(cat "$out/android/aars-main.txt"):" in *":$aar:"*) continue;; esac
  dir=$(unpack "$aar")
  [ -f "$stamp" ] || classes_into "$dir" "$out/test-classes"
done
touch "$stamp"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
app_res=(); [ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -f "$out/android/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -J "$out/generated-sources/r" -F "$out/android/resources.ap_" \
  --extra-packages "$extra" 2>&1 | grep -v -e 'skipping' -e '^$' || true
[ -f "$out/android/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/android/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
