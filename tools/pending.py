#!/usr/bin/env python3
"""Moves the sources that do not compile from src/main/java to pending/ (git mv), and repeats.

  tools/pending.py            compile, move the failing files out, until the rest compiles
  tools/pending.py --back     first bring every file in pending/ back, then do the same
A file comes back by hand with `git mv pending/<path> src/main/java/<path>` once it compiles.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN, PENDING = os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "pending")
ERROR = re.compile(r"^\[ERROR\] (/\S+?\.(?:java|kt))(?::\[| ?: ?\()")


def move(src_root, dst_root, rel):
    dst = os.path.join(dst_root, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    subprocess.run(["git", "mv", "-k", os.path.join(src_root, rel), dst], cwd=ROOT, check=True)


def compile_errors():
    # Stale classes of files moved out would hide their callers' errors.
    subprocess.run(["rm", "-rf", os.path.join(ROOT, "target/classes")], check=True)
    run = subprocess.run(["mvn", "-o", "-B", "compile"], cwd=ROOT, capture_output=True, text=True)
    out = run.stdout.replace("\x1b", "")
    out = re.sub(r"\[[0-9;]*m", "", out)
    files = {m.group(1) for m in map(ERROR.match, out.splitlines()) if m}
    if run.returncode and not files:
        sys.exit("build failed with no source error:\n" + out[-4000:])
    return sorted(f for f in files if f.startswith(MAIN + "/"))


if "--back" in sys.argv:
    for d, _, names in os.walk(PENDING):
        for n in names:
            move(PENDING, MAIN, os.path.relpath(os.path.join(d, n), PENDING))
rounds = 0
while True:
    failing = compile_errors()
    rounds += 1
    print(f"round {rounds}: {len(failing)} failing files", flush=True)
    if not failing:
        break
    for f in failing:
        move(MAIN, PENDING, os.path.relpath(f, MAIN))
