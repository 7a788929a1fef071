#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml), after
# maven-dependency-plugin has copied every AAR file into $AAR_DIR (and $TEST_AAR_DIR).
#  1. unzip each AAR into $AAR_DIR/<name>/; its classes.jar (and libs/*.jar) into
#     $CLASSES_DIR (test AARs: $TEST_CLASSES_DIR)
#  2. stage the sources into $GEN_DIR, the one root javac compiles: every file of
#     $JAVA_DIR but those in $EXCLUDES (paths relative to $JAVA_DIR, blank-separated),
#     and the Java sources of each stand-in library in $STUBS_DIR/<library>/ (not server/)
#  3. aapt: app res + the res/ of every AAR -> R.java for the app and for each
#     AAR package (--extra-packages), and the binary resource apk $RESOURCE_APK
set -euo pipefail

die() { echo "android-resources.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found: apt-get install -y aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing: apt-get install -y android-framework-res"
command -v unzip >/dev/null || die "unzip not found: apt-get install -y unzip"

# 1. unpack AARs and their classes
unpack() { # $1 = dir holding *.aar, $2 = class output dir
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for aar in "$1"/*.aar "$1"/*.apklib; do
    [ -f "$aar" ] || continue
    dir="${aar%.*}"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
    done
  done
  return 0
}
unpack "$AAR_DIR" "$CLASSES_DIR"
unpack "$TEST_AAR_DIR" "$TEST_CLASSES_DIR"

# 2. stage the sources
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
declare -A excluded=()
for f in $EXCLUDES; do excluded[$f]=1; done
(cd "$JAVA_DIR" && find . -name '*.java' | sed 's|^\./||') | while IFS= read -r f; do
  [ -n "${excluded[$f]:-}" ] && continue
  mkdir -p "$GEN_DIR/$(dirname "$f")"; cp -p "$JAVA_DIR/$f" "$GEN_DIR/$f"
done
# an apklib ships Java sources (src/) instead of classes: they are compiled with the app
for src in "$AAR_DIR"/*/src/; do
  [ -d "$src" ] && (cd "$src" && find . -name '*.java' -exec cp -p --parents {} "$GEN_DIR" \;)
done
if [ -d "$STUBS_DIR" ]; then
  for lib in "$STUBS_DIR"/*/; do
    [ "$(basename "$lib")" = server ] && continue
    (cd "$lib" && find . -name '*.java' -exec cp -p --parents {} "$GEN_DIR" \;)
  done
fi

# 3. resources: app res first (it wins), then one -S per AAR with resources (R.txt not empty)
res_args=(-S "$RES_DIR")
packages=""
for dir in "$AAR_DIR"/*/; do
  [ -s "$dir/R.txt" ] || [ -d "$dir/src" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "${dir}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages="${packages:+$packages:}$pkg"
done
[ -n "${EXTRA_PACKAGES:-}" ] && packages="${packages:+$packages:}$EXTRA_PACKAGES"
asset_args=()
[ -d "$ASSETS_DIR" ] && asset_args=(-A "$ASSETS_DIR")

mkdir -p "$(dirname "$RESOURCE_APK")"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_DIR" ${packages:+--extra-packages "$packages"} \
  -F "$RESOURCE_APK"
