#!/usr/bin/env bash
# Starts the stand-in for the server (stubs/src/main/java/com/g1/dcg/server/Host.java) with the
# module and its libraries on the system class path; builds them first if they are not built.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
if [ ! -f "$root/target/classpath.txt" ] || [ ! -f "$root/target/classes/com/g1/dcg/server/Host.class" ]; then
  mvn -q -B -f "$root/pom.xml" compile
fi
exec java -cp "$root/target/classes:$(cat "$root/target/classpath.txt")" com.g1.dcg.server.Host "$@"
