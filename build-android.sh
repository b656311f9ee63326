#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AndroidX jars and AARs that maven-dependency-plugin
# copied into target/dependency onto target/classes, and compiles the app's and the libraries'
# resources with Debian's aapt into target/resources.ap_ (read by Robolectric) and their R classes.
set -euo pipefail
dep=target/dependency out=target/classes aars=target/aars gen=target/generated-r
rm -rf "$aars" "$gen" && mkdir -p "$out" "$gen" "$aars" target/assets
for jar in "$dep"/*.jar; do unzip -qo "$jar" -d "$out"; done
res=() packages=()
for aar in "$dep"/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt v1 knows no <id name="x"/>, and the API 29 framework has no android:lStar.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The committed src/main/java/com/example/R.java is the app's R; aapt gives the same ids (public.xml).
rm "$gen/com/example/R.java"
javac -nowarn -d "$out" $(find "$gen" -name R.java)
