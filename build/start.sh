#!/bin/bash
# The app's start command: builds, then runs the app under Robolectric (its host) with the backend
# stand-in, reading commands from standard input (tap ID|TEXT, type ID TEXT, item ID INDEX, back, show, quit).
set -e
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests test-compile
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dfile.encoding=UTF-8 \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.pelviren.host.AppShell
