#!/usr/bin/env bash
# Android resources + AAR classes for a plain Maven build (bound to generate-sources by exec-maven-plugin).
# Input : target/aar-files/main/*.aar  runtime AARs   (maven-dependency-plugin:copy-dependencies, includeScope=runtime)
#         target/aar-files/test/*.aar  test-only AARs (copy-dependencies, excludeScope=runtime)
# Output: target/classes/**            classes.jar + libs/*.jar of every runtime AAR (=> compile AND test class path)
#         target/test-classes/**       classes of every test-only AAR (=> test class path only)
#         target/aars/<name>/          unpacked runtime AARs (res/, AndroidManifest.xml, R.txt, ...)
#         target/android/resources.ap_ aapt-linked resources (resources.arsc + binary XML), for Robolectric
#         target/android/R.txt         symbol list
#         target/generated-sources/r/  R.java for the app package and (--extra-packages) every AAR package that has
#                                      res or whose classes read <pkg>.R; each is a full copy with the same ids
# Usage : android-res.sh <basedir> <build dir> <framework-res.apk> [aapt]
set -euo pipefail
BASE=$1; B=$2; FRAMEWORK=$3; AAPT=${4:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
SRC=$BASE/src/main/java
APP_PKG=$(grep -o ' package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
OUT=$B/android; GEN=$B/generated-sources/r

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$OUT" "$GEN" "$B/aars" "$B/test-aars"
mkdir -p "$OUT" "$GEN" "$B/classes" "$B/test-classes" "$B/aars" "$B/test-aars"

# does this classes.jar reference <pkg>/R$... ? (subshell without pipefail: grep -q closes the pipe early)
reads_own_r() { [ -f "$1" ] && ( set +o pipefail; unzip -p "$1" '*.class' 2>/dev/null | grep -aqF "${2//.//}/R\$" ); }
# unzip a jar into a class dir; keeps META-INF/services etc. (exit 11 = nothing matched the -x pattern)
unjar() { unzip -qo "$1" -d "$2" -x META-INF/MANIFEST.MF 2>/dev/null || [ $? -eq 11 ]; }

res_args=()   # leftmost -S wins: app res first, then libraries
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for kind in main test; do
  dest=$B/aars; cls=$B/classes
  [ $kind = test ] && { dest=$B/test-aars; cls=$B/test-classes; }
  for f in "$B/aar-files/$kind"/*.aar; do
    [ -f "$f" ] || continue
    d=$dest/$(basename "$f" .aar)
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # newer AARs (built by aapt2-era AGP) write <id name="x"/>; aapt (v1) only knows <item type="id" name="x"/>
    [ -d "$d/res" ] && find "$d/res" -path "*/values*/*.xml" -exec sed -i -E "s@<id name=\"([^\"]+)\"[[:space:]]*/>@<item type=\"id\" name=\"\1\"/>@g" {} +
    # aapt2 also accepts a format on a framework attr inside a styleable (<attr format="float" name="android:alpha"/>)
    # and an @id/x used before the view that declares it; aapt (v1) wants <attr name="android:alpha"/> and @+id/x
    [ -d "$d/res" ] && find "$d/res" -path "*/values*/*.xml" -exec sed -i -E "s@<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"@<attr name=\"\1\"@g" {} +
    [ -d "$d/res" ] && find "$d/res" -path "*/layout*/*.xml" -exec sed -i -E "s|=\"@id/|=\"@+id/|g" {} +
    [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$cls"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$cls"; done
    [ $kind = test ] && continue
    [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
    pkg=$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    has_res=false
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      has_res=true
      # Old support-library AARs (android.support.*, pulled in for support-era libraries) declare the same
      # resources as their androidx twins (androidx 1.0 is support 28 renamed), some attrs in older formats
      # that clash. Their res is not linked: their R is generated (below) from the twins' same-named resources.
      case $pkg in android.support.*) ;; *) res_args+=(-S "$d/res") ;; esac
    fi
    # an R class is needed for every AAR package that has resources or whose code reads <pkg>.R
    [ "$pkg" = "$APP_PKG" ] && continue
    if $has_res || reads_own_r "$d/classes.jar" "$pkg"; then
      # a checked-in <pkg>/R.java would clash with the generated one, unless the pom leaves it out of the compile
      rfile=${pkg//.//}/R.java
      if [ -f "$SRC/$rfile" ] && ! grep -qF "<exclude>$rfile</exclude>" "$BASE/pom.xml"; then
        echo "android-res.sh: $SRC/$rfile is checked in, but aapt generates $pkg.R with its own ids" >&2
        echo "  (aapt cannot reproduce ids of another build: attr must be type 0x01 for it)." >&2
        echo "  Leave it out of the compile: <exclude>$rfile</exclude> in pom.xml's maven-compiler-plugin." >&2
        exit 1
      fi
      pkgs+=("$pkg")
    fi
  done
done

extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" "${extra[@]}" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) res dirs; R for app + ${#pkgs[@]} library packages -> $OUT/resources.ap_"
