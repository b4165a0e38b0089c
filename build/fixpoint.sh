#!/usr/bin/env bash
# Developer tool: finds the main sources that do not compile yet (repeating javac until no new file fails) and prints
# them as maven-compiler <exclude> lines. Run after `mvn compile` has prepared target/ (AARs, R, protos).
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
CP="target/aar-classes:$(cat target/cp.txt)"
mkdir -p target/aar-classes
for j in target/aars/*/classes.jar; do case "$j" in *test-*) ;; *) unzip -qo "$j" -d target/aar-classes -x 'META-INF/*';; esac; done
find src/main/java stubs/java target/generated-sources -name '*.java' ! -name '*.[0-9].java' ! -name '*.[0-9][0-9].java' | sort > target/all.txt
: > target/out.txt
while true; do
  grep -vxFf target/out.txt target/all.txt > target/in.txt
  rm -rf target/fp && mkdir -p target/fp
  javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -d target/fp -cp "$CP" @target/in.txt 2> target/javac.log
  new=$(grep -oE '^[^ ]+\.java:[0-9]+: error' target/javac.log | sed 's/:[0-9]*: error//' | sort -u)
  [ -z "$new" ] && break
  printf '%s\n' $new >> target/out.txt
done
grep '^src/main/java/' target/out.txt | sed 's|^src/main/java/||; s|.*|                        <exclude>&</exclude>|'
echo "excluded: $(grep -c . target/out.txt) of $(grep -c . target/all.txt)" >&2
