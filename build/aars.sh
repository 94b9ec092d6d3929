#!/bin/bash
# Unpacks the AARs that Maven copied to <target>/aar-files: each into <target>/aars/<name>, and the
# classes of its classes.jar into <target>/aar-classes, copied to <target>/classes, where javac,
# Kotlin and the tests find them.
# Then Debian's aapt builds the resources: the app's res/ over the res/ of every AAR. It writes R.java
# for com.oppo.news, for each AAR's package and for the other packages whose R the code imports, and
# the resources file that Robolectric loads (src/test/resources/.../test_config.properties).
# Usage: aars.sh <target dir>
set -e
target=$1
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose R the code imports besides com.oppo.news
packages=(com.chaozh.iReaderFree com.wellatro.ad com.wellatro.news com.wellatro.account com.wellatro.video com.wellatro.customwidgets com.wellatro.common color.support.v7.appcompat com.wellatro.news.common com.wellatro.news.share com.wellatro.refreshcomponent com.wellatro.nightmode com.wellatro.chameleon com.wellatro.news.image com.wellatro.local.widget com.wellatro com.oppo.upgrade.demo com.transitionseverywhere com.wellatro.commoncomponent com.wellatro.jayray.crashcatcher com.wellatro.terra com.hipu.wellatro com.wellatro.account.api com.wellatro.refreshlayout com.bigkoo.pickerview com.wellatro.commonutil)
sources=()
[ -d src/main/res ] && sources+=(-S src/main/res)
mkdir -p "$target/classes" "$target/aar-classes" "$target/generated-sources/r"
for aar in "$target"/aar-files/*.aar; do
    d=$target/aars/$(basename "$aar" .aar)
    # A stamp in aar-classes tells that this AAR's classes are there (the folder may have been emptied)
    stamp=$target/aar-classes/.$(basename "$aar")
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ] || [ ! -e "$stamp" ]; then
        rm -rf "$d" && mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        (cd "$target/aar-classes" && jar xf "$d/classes.jar" && rm -rf META-INF)
        touch "$stamp"
    fi
    [ -d "$d/res" ] || continue
    sources+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
cp -r "$target/aar-classes/." "$target/classes/"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${sources[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
