#!/bin/bash
# The app's start command: builds, then runs the app under Robolectric (its host) with the backend
# stand-in, reading commands from standard input (see the README). Arguments are JVM options, e.g.
# -Dgallery.dir=DIR; the environment's APP_LABEL and QUALIFIERS pick a brand build and a screen.
set -e
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests test-compile
mkdir -p target/tmp
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dfile.encoding=UTF-8 \
    --add-opens=java.base/java.io=ALL-UNNAMED -Djava.io.tmpdir=target/tmp "$@" -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.pelviren.host.AppShell
