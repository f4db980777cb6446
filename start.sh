#!/usr/bin/env bash
# Starts the stand-in servers (stubs/) and then the program against them, under Xvfb when there is
# no display. Stops the stand-in when the program ends. Arguments are Java options of the stand-in,
# e.g. -Dstubs.admins=Alice (README, "Stand-ins").
set -eu
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
cp="$(cat target/cp.txt)"
# Logging off, so the log shows on the console; no multisampling, which Xvfb may not offer.
mkdir -p "$HOME/mirivia_data"
[ -f "$HOME/mirivia_data/game.settings" ] || cat > "$HOME/mirivia_data/game.settings" <<'XML'
<?xml version="1.0" encoding="UTF-8" standalone="no"?>
<!DOCTYPE properties SYSTEM "http://java.sun.com/dtd/properties.dtd">
<properties>
<entry key="logging">false</entry>
<entry key="msaa">0</entry>
</properties>
XML
java "$@" -cp "target/test-classes:$cp" stubs.StubServer 18080 18081 &
stub=$!
trap 'kill $stub' EXIT
sleep 1
run=(java -Dmirivia.standin=127.0.0.1:18080:18081 -cp "target/classes:$cp" pw.mirivia.desktop.DesktopLauncher)
if [ -n "${DISPLAY:-}" ]; then "${run[@]}"; else xvfb-run -a -s "-screen 0 1600x900x24" "${run[@]}"; fi
