#!/usr/bin/env bash
# Compiles src/main/java, src/pending/java and stubs/ together (Kotlin first, then Java, as the build does) and lists
# the errors per file: <build dir>/errors.txt (the messages) and errors-summary.txt (a count per file).
# Usage: [BUILD_DIR=dir] build/errors.sh
set -u
cd "$(dirname "$0")/.."
BD=$(realpath -m "${BUILD_DIR:-target/errors}")
mkdir -p "$BD"
exec 9>"/tmp/tortatix-errors-$((RANDOM % 3)).lock"; flock 9
mvn -q -B -Dbuild.dir="$BD" generate-sources dependency:build-classpath -Dmdep.outputFile="$BD/cp.txt" -DincludeScope=compile || exit 1
CP="$(cat "$BD/cp.txt"):$BD/classes"
ROOTS=(src/main/java stubs "$BD/generated-sources/aapt")
[ -d src/pending/java ] && ROOTS+=(src/pending/java)
rm -rf "$BD/kt-classes" "$BD/java-classes"; mkdir -p "$BD/kt-classes" "$BD/java-classes"
java -Xmx5g -cp "$BD/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -jvm-target 17 \
  -no-stdlib -no-reflect -Xnullability-annotations=@android.annotation:warn -Xjvm-default=all-compatibility \
  -cp "$CP" -d "$BD/kt-classes" ${ROOTS[@]} > "$BD/kotlin.txt" 2>&1
find ${ROOTS[@]} -name '*.java' ! -name '*.[0-9].java' ! -name '*.[0-9][0-9].java' > "$BD/java-files.txt"
javac -J-Xmx5g -d "$BD/java-classes" -cp "$CP:$BD/kt-classes" -encoding UTF-8 -proc:none -nowarn -Xmaxerrs 1000000 \
  -XDshould-stop.ifError=FLOW -implicit:none @"$BD/java-files.txt" > "$BD/java.txt" 2>&1
cat "$BD/kotlin.txt" "$BD/java.txt" > "$BD/errors.txt"
{ grep -oE '^[^ :]+\.kt:[0-9]+:[0-9]+: error' "$BD/kotlin.txt" | sed -E 's#:[0-9]+:[0-9]+: error##'
  grep -oE '^[^ :]+\.java:[0-9]+: error' "$BD/java.txt" | sed -E 's#:[0-9]+: error##'
} | sed "s#^$PWD/##" | sort | uniq -c | sort -rn > "$BD/errors-summary.txt"
echo "kotlin: $(grep -c ': error:' "$BD/kotlin.txt") errors; java: $(grep -c ': error:' "$BD/java.txt") errors;" \
  "$(wc -l < "$BD/errors-summary.txt") files with errors (see $BD/errors.txt, $BD/errors-summary.txt)"
