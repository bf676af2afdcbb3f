#!/usr/bin/env python3
"""Bring every file of src/pending/java back into src/main/java, then compile and move the files that fail back
to src/pending/java, until the build compiles.
Usage: fixpoint.py [repo] [--no-bring] [--part core,data] [--only PREFIX ...]
  --no-bring: only compile and move failing files out.  --part: bring back only those parts' files (parts.tsv).
  --only: bring back only files whose path (relative to src/pending/java) starts with a prefix.
Files named *.2.kt / *.2.java are never brought back (second copies). Log of the last round: /tmp/fixpoint-last.log
(set FIXPOINT_LOG to change it)."""
import os, re, subprocess, sys, shutil, time
repo = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 and not sys.argv[1].startswith('-') else '.')
args = sys.argv[1:]
bring = '--no-bring' not in args
only = args[args.index('--only') + 1:] if '--only' in args else None
if '--part' in args:      # the part's files, as ../shared/parts.tsv assigns them
    names = args[args.index('--part') + 1].split(',')
    only = [l.split('\t')[1].strip() for l in open(os.path.join(repo, '..', 'shared', 'parts.tsv')) if l.split('\t')[0] in names]
main, pend = os.path.join(repo, 'src/main/java'), os.path.join(repo, 'src/pending/java')
ODD = 'src/main/kotlin/'
def main_path(rel):
    return os.path.join(repo, rel) if rel.startswith(ODD) else os.path.join(main, rel)
def move(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True); shutil.move(src, dst)
if bring:
    for d, _, fs in os.walk(pend):
        for f in fs:
            p = os.path.join(d, f); rel = os.path.relpath(p, pend)
            if '.2.' in f: continue                      # second copies stay pending
            if os.path.exists(os.path.join(repo, 'stubs/sdk', rel)): continue   # replaced by a stand-in
            if only and not any(rel.startswith(o) for o in only): continue
            move(p, main_path(rel))
ERR_KT = re.compile(r'^\[ERROR\] file://(\S+?\.kt):\d+:\d+ ')
ERR_JAVA = re.compile(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\]')
rnd = 0
while True:
    rnd += 1; t = time.time()
    r = subprocess.run(['mvn', '-o', '-B', '-Dkotlin.compiler.daemon=false', 'clean', 'compile'], cwd=repo,
                       capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(os.environ.get('FIXPOINT_LOG', '/tmp/fixpoint-last.log'), 'w').write(out)
    bad = set()
    for line in out.splitlines():
        m = ERR_KT.match(line) or ERR_JAVA.match(line)
        if m: bad.add(os.path.abspath(m.group(1)))
    bad = {b for b in bad if b.startswith(main) or b.startswith(os.path.join(repo, ODD))}
    print(f'round {rnd}: {len(bad)} failing files, {time.time()-t:.0f}s', flush=True)
    if 'BUILD SUCCESS' in out: break
    if not bad:
        print('build failed with no file errors; see /tmp/fixpoint-last.log'); sys.exit(1)
    for b in bad:
        rel = os.path.relpath(b, repo) if b.startswith(os.path.join(repo, ODD)) else os.path.relpath(b, main)
        move(b, os.path.join(pend, rel))
# prune empty dirs
for root in (main, pend):
    for d, _, _ in sorted(os.walk(root), reverse=True):
        if d != root and not os.listdir(d): os.rmdir(d)
print('compiles')
