#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) in the background unless it answers already, and waits
# until it does. Its log: /tmp/stand-in-server.log
cd "$(dirname "$0")/.."
port=8765
up() { (exec 3<>"/dev/tcp/localhost/$port") 2>/dev/null; }
if ! up; then
  nohup java stubs/server/StandInServer.java "$port" > /tmp/stand-in-server.log 2>&1 &
  for _ in $(seq 60); do up && break; sleep 1; done
fi
up
