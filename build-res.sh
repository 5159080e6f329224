#!/usr/bin/env bash
# AAR support for a Maven build without the Android SDK. Called by maven-antrun-plugin at
# generate-sources, after maven-dependency-plugin copied the AARs to $OUT_DIR/aar-files/{main,test}.
#  1. unpacks each AAR to $OUT_DIR/aars/{main,test}/<file name>/
#  2. extracts classes.jar (+ libs/*.jar) of main AARs into $CLASSES_DIR, of test-only AARs into
#     $TEST_CLASSES_DIR, so that kotlinc, javac and surefire see them
#  3. links the app's res/ + every main AAR's res/ with Debian's aapt (v1) into
#       $OUT_DIR/generated-sources/aapt/**/R.java  R for the app package, for APP_EXTRA_PACKAGES and
#                                                  for every AAR package (--extra-packages), one set of ids
#       $OUT_DIR/resources.ap_                     compiled manifest + resources.arsc + res/ + assets
#       $OUT_DIR/merged-assets/                    the assets of the app and of every AAR
# Inputs (environment): APP_MANIFEST APP_RES APP_ASSETS APP_EXTRA_PACKAGES OUT_DIR CLASSES_DIR
#                       TEST_CLASSES_DIR [FRAMEWORK_RES]
set -euo pipefail
: "${APP_MANIFEST:?}" "${APP_RES:?}" "${OUT_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

die() { echo "build-res.sh: $*" >&2; exit 1; }
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || die "$tool not found; run: apt-get install -y aapt android-framework-res unzip"
done
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found; run: apt-get install -y android-framework-res"

gen=$OUT_DIR/generated-sources/aapt
assets=$OUT_DIR/merged-assets
apk=$OUT_DIR/resources.ap_
app_res=$OUT_DIR/res-app
rm -rf "$OUT_DIR/aars" "$gen" "$assets" "$apk" "$app_res"
mkdir -p "$OUT_DIR/aars/main" "$OUT_DIR/aars/test" "$gen" "$assets" "$app_res" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# 1 + 2: unpack the AARs, their classes onto the class path
unpack() { # $1 = main|test, $2 = class output dir
  local f d jar
  for f in "$OUT_DIR/aar-files/$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$OUT_DIR/aars/$1/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack main "$CLASSES_DIR"
unpack test "$TEST_CLASSES_DIR"

# 3a. AARs are built with aapt2; make their values/ readable for Debian's aapt (v1):
#  - <id name="x"/> (aapt2 shorthand)             -> <item type="id" name="x"/>
#  - <attr name="android:alpha" format="float"/>  -> <attr name="android:alpha"/>
#    (aapt v1: 'Attribute "android:alpha" has already been defined')
find "$OUT_DIR"/aars/main/*/res -path '*/values*/*.xml' -type f -print0 2>/dev/null |
  xargs -0 -r sed -i -E \
    -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g'

# 3b. the app's res/ is linked from a copy. aapt v1 has no "navigation" resource type (aapt2 has):
# res/navigation*/ go to res/xml*/ and @navigation/ references become @xml/; R.navigation is added
# to every R.java after linking, with the same ids.
if [ -d "$APP_RES" ]; then cp -R "$APP_RES/." "$app_res/"; fi
nav_names=()
for nd in "$app_res"/navigation*/; do
  [ -d "$nd" ] || continue
  xd=$app_res/$(basename "$nd" | sed 's/^navigation/xml/')
  mkdir -p "$xd"
  for f in "$nd"*.xml; do
    [ -e "$f" ] || continue
    nav_names+=("$(basename "$f" .xml)")
    mv "$f" "$xd/"
  done
  rmdir "$nd"
done
if [ ${#nav_names[@]} -gt 0 ]; then
  { grep -rl '@navigation/' "$app_res" --include='*.xml' || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

# 3c. aapt v1 resolves @id/x only after it met @+id/x (aapt2 collects them first): declare every
# @+id of the app and of the AARs up front, except those the app's values/ declare itself.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$app_res" "$OUT_DIR"/aars/main/*/res --include='*.xml' 2>/dev/null |
    sed 's#@+id/##' | sort -u |
    grep -vxF -f <(grep -rhoE 'type="id" name="[^"]+"|name="[^"]+" type="id"' "$app_res"/values* 2>/dev/null |
                   sed -E 's/.*name="([^"]+)".*/\1/' | sort -u; echo '@@none@@') |
    sed 's#.*#    <item type="id" name="&"/>#' || true
  echo '</resources>'
} >"$OUT_DIR/aapt1-ids.xml"
mkdir -p "$app_res/values"
cp "$OUT_DIR/aapt1-ids.xml" "$app_res/values/zz_aapt1_ids.xml"

# 3d. collect the AARs' res/, packages and assets. aapt: the first -S wins over the ones after it,
# so the app's own res/ comes first and overrides the libraries'.
res_args=(-S "$app_res")
pkgs=()
if [ -n "${APP_EXTRA_PACKAGES:-}" ]; then IFS=: read -ra pkgs <<<"$APP_EXTRA_PACKAGES"; fi
for d in "$OUT_DIR"/aars/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # library code refers to its own R (androidx.appcompat.R ...): every AAR with an R.txt gets one
  pkg=$(tr '\n' ' ' <"$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/assets" ]; then cp -R "$d/assets/." "$assets/"; fi
done
if [ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ]; then cp -R "$APP_ASSETS/." "$assets/"; fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# 3e. link
aapt package -f -m --auto-add-overlay \
  -M "$APP_MANIFEST" \
  "${res_args[@]}" \
  -A "$assets" \
  -I "$FRAMEWORK_RES" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$apk"

# 3f. aapt's R.java are ~80% javadoc (2 MB each here) that javac and kotlinc parse: drop it
find "$gen" -name R.java -exec sed -i \
  -e '/^[[:space:]]*\/\*\*.*\*\//d' -e '/^[[:space:]]*\/\*\*/,/\*\//d' {} +

# 3g. R.navigation (see 3b)
if [ ${#nav_names[@]} -gt 0 ]; then
  names=$(printf '%s\n' "${nav_names[@]}" | sort -u | paste -sd'|' -)
  find "$gen" -name R.java | while read -r r; do
    fields=$(sed -n '/public static final class xml {/,/^    }/p' "$r" | grep -E "int ($names)=" || true)
    [ -n "$fields" ] || continue
    sed -i '$d' "$r"   # drop the closing brace of class R
    printf '    public static final class navigation {\n%s\n    }\n}\n' "$fields" >>"$r"
  done
fi

echo "build-res.sh: linked $(( ${#res_args[@]} / 2 )) res dirs; R.java for $(find "$gen" -name R.java | wc -l) packages; $apk"
