#!/bin/bash
# Compiles src/main/java and src/pending/java together (mvn -Pfull) and lists the errors per file.
# Kotlin compiles first; while it has errors javac doesn't run, so then javac is also run here on
# every Java file (Kotlin-declared types show up as missing in its list).
# Usage: bash build/full-compile.sh [build dir]   (default target-full; logs beside it)
cd "$(dirname "$0")/.."
D=${1:-$PWD/target-full}
# src/pending/java less the files build/left-out.txt names
P="$D/mirror/src/pending/java"; rm -rf "$P"; mkdir -p "$(dirname "$P")"; cp -r src/pending/java "$P"
grep -v '^#' build/left-out.txt | (cd "$P" && xargs rm -f)
mvn -B -Pfull -Dbuild.dir="$D" -Dpending.dir="$P" compile > "$D.log" 2>&1
grep -E '^\[ERROR\] (e: )?(file://)?/' "$D.log" | sed -E 's#^\[ERROR\] (e: )?(file://)?##' | sed "s#^$D/mirror/##" | sort -u > "$D.errors"
if grep -q 'kotlin-maven-plugin.*compile.*failed\|Compilation failure' "$D.log" && [ -d "$D/generated-sources/r" ]; then
  [ -f "$D.cp" ] || mvn -B -q -Pfull -Dbuild.dir="$D" dependency:build-classpath -Dmdep.outputFile="$D.cp" >/dev/null 2>&1
  find src/main/java "$P" stubs/src "$D/generated-sources/r" -name '*.java' 2>/dev/null > "$D.sources"
  rm -rf "$D/javac-out"; mkdir -p "$D/javac-out"
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d "$D/javac-out" \
    -cp "$D/classes:$(cat "$D.cp")" @"$D.sources" > "$D.javac.log" 2>&1
  grep -E '^[^ ].*\.java:[0-9]+: error:' "$D.javac.log" | sed "s#^$PWD/##; s#^$D/mirror/##" >> "$D.errors"
fi
sed -E 's#:(\[[0-9]+,[0-9]+\]|[0-9]+(:[0-9]+)?:?) .*##; s#^.*/(src|stubs)/#\1/#' "$D.errors" | sort | uniq -c | sort -rn
echo "$(wc -l < "$D.errors") errors; full list in $D.errors, logs $D.log $D.javac.log"
