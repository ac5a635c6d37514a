#!/usr/bin/env bash
# Android resource/AAR step for a Maven build without Gradle or the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR to target/aar/<scope>/<groupId>.<artifactId>.aar. It
#   1. unzips each AAR next to itself (through Jetifier when it is built on the old support library) and puts its classes.jar (and libs/*.jar)
#      on the class path by unzipping them into target/classes
#      (target/test-classes for test-scope AARs such as androidx.test:monitor);
#   2. runs aapt once over the app's res + every AAR's res: R.java for the app
#      package and every library package, and a binary resource APK (with assets);
#   3. writes com/android/tools/test_config.properties, which Robolectric reads.
# One-time machine setup: apt-get install -y aapt android-framework-res
set -euo pipefail

BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
AARS="$T/aar"
AAPT="${AAPT:-aapt}"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
RES="$BASE/src/main/res"
ASSETS="$BASE/src/main/assets"
GEN="$T/generated-sources/r"
GEN_TMP="$T/aapt-r"
APK="$T/resources.ap_"

command -v "$AAPT" >/dev/null 2>&1 || { echo "android-prep: '$AAPT' not found; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # zip dest
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
manifest_package() {
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN" "$GEN_TMP"

res_args=() asset_args=() pkgs=()
[ -d "$ASSETS" ] && asset_args+=(-A "$ASSETS")
shopt -s nullglob
for aar in "$AARS"/*/*.aar; do
  dir=${aar%.aar}
  scope=$(basename "$(dirname "$aar")")
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  # 1. unzip + classes; redone only when the .aar is newer than the stamp
  if [ ! -e "$dir/.extracted" ] || [ "$aar" -nt "$dir/.extracted" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && extract "$aar" "$dir"
    # an AAR built on the old support library is rewritten to androidx first, as Gradle's Jetifier does
    # (androidx itself keeps a few android.support names on purpose)
    if [[ $(basename "$aar") != androidx.* ]] && [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -a 'Landroid/support/' >/dev/null; then
      mkdir -p "$T/jetified" && java -cp "$T/jetifier/*" "$BASE/scripts/Jetify.java" "$aar" "$T/jetified/${aar##*/}"
      rm -rf "$dir" && mkdir -p "$dir" && extract "$T/jetified/${aar##*/}" "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$dest"
    done
    # AAR res is written for aapt2; make it acceptable to aapt (v1):
    #  - <id name="x"/> in values -> <item type="id" name="x"/>
    #  - <attr format=".." name="android:x"/> inside a styleable is a reference: drop format
    #  - forward references "@id/x" in layouts etc. -> "@+id/x"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.extracted"
  fi
  # 2. resources: AARs whose res/ has files get an R class in their own package
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] || { echo "android-prep: no package in $dir/AndroidManifest.xml" >&2; exit 1; }
    res_args+=(-S "$dir/res")
    pkgs+=("$pkg")
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
done

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi

# The app's res comes first: with several -S the leftmost wins.
rm -rf "$GEN_TMP" && mkdir -p "$GEN_TMP"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$RES" "${res_args[@]}" "${asset_args[@]}" "${extra[@]}" \
  -J "$GEN_TMP" -F "$APK"

# Copy only R.java files whose content changed, so a re-run does not make javac recompile.
(cd "$GEN_TMP" && find . -name R.java) | while read -r f; do
  cmp -s "$GEN_TMP/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$GEN_TMP/$f" "$GEN/$f"; }
done

# 3. Robolectric's build-system API (4.18.1 reads exactly these three keys;
#    assets are served from the resource APK).
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$(manifest_package "$MANIFEST")
PROPS
echo "android-prep: R for the app + ${#pkgs[@]} library packages in $GEN; resources in $APK"
