#!/usr/bin/env python3
"""Recomputes build/excluded.txt, the sources that stay out of the build.

Compiles every source under src/main/java (Kotlin first, then javac, as the build does) with the
stand-ins of stubs/ and the generated R classes, drops the files that have errors, and repeats with
the rest until what is left compiles: a file that uses a dropped one fails in the next round and is
dropped too. Then writes the dropped files to build/excluded.txt and prints how many of the first
commit's classes are in the build.

Usage: build/recompute-excluded.py [--keep-log DIR]   (from the project root; runs Maven once to
prepare the AARs, the R classes and the class path)
"""
import os
import re, shutil, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
TARGET = os.path.join(ROOT, "target")
FIRST_COMMIT = "8dee2a4bbd17a1dbb36bf63dbafc38e28f5d0053"
KOTLIN_VERSION = "1.9.22"
ERROR = re.compile(r"^(?:e: )?(?:file://)?(/[^:\s]+\.(?:java|kt))(?::\d+|: \(\d+)")


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True, **kw)


def maven_classpath():
    """Prepares target/ through Maven and returns the compile class path (AAR classes included)."""
    done = run(["mvn", "-B", "-q", "generate-sources", "dependency:build-classpath",
                "-Dmdep.outputFile=" + os.path.join(TARGET, "classpath.txt"), "-DincludeScope=compile"])
    if done.returncode:
        sys.exit(done.stdout + done.stderr)
    with open(os.path.join(TARGET, "classpath.txt")) as f:
        return f.read().strip() + os.pathsep + os.path.join(TARGET, "aar-classes")


def kotlin_compiler():
    """Class path of the Kotlin compiler that kotlin-maven-plugin uses."""
    pom = os.path.join(TARGET, "kotlinc-pom.xml")
    with open(pom, "w") as f:
        f.write(f"""<project><modelVersion>4.0.0</modelVersion><groupId>k</groupId><artifactId>k</artifactId>
<version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>
<artifactId>kotlin-compiler-embeddable</artifactId><version>{KOTLIN_VERSION}</version></dependency>
</dependencies></project>""")
    out = os.path.join(TARGET, "kotlinc-classpath.txt")
    done = run(["mvn", "-B", "-q", "-f", pom, "dependency:build-classpath", "-Dmdep.outputFile=" + out])
    if done.returncode:
        sys.exit(done.stdout + done.stderr)
    with open(out) as f:
        return f.read().strip()


def sources():
    found = []
    for d, _, files in os.walk(SRC):
        found += [os.path.relpath(os.path.join(d, n), SRC) for n in files if n.endswith((".java", ".kt"))]
    return sorted(found)


def stub_and_r_sources():
    found = []
    for top in (os.path.join(ROOT, "stubs"), os.path.join(TARGET, "generated-sources/r")):
        for d, _, files in os.walk(top):
            found += [os.path.join(d, n) for n in files if n.endswith(".java")]
    return found


def failing(output, tree):
    """Files of the tree (relative to it) that the compiler's output names in an error."""
    bad = set()
    for line in output.splitlines():
        m = ERROR.match(line)
        if m and (" error: " in line or line.startswith("e: ")):
            path = m.group(1)
            for top in (tree, SRC):
                if path.startswith(top + os.sep):
                    bad.add(os.path.relpath(path, top))
                    break
            else:
                sys.exit("error outside src/main/java:\n" + line)
    return bad


def main():
    keep_log = sys.argv[2] if len(sys.argv) > 2 and sys.argv[1] == "--keep-log" else None
    classpath = maven_classpath()
    kotlinc = kotlin_compiler()
    fixed = stub_and_r_sources()
    included = set(sources())
    work = tempfile.mkdtemp(prefix="recompute-")
    tree = os.path.join(work, "src")
    try:
        for round_no in range(1, 1000):
            included = {f for f in included if os.path.exists(os.path.join(SRC, f))}
            shutil.rmtree(tree, ignore_errors=True)
            for rel in included:
                os.makedirs(os.path.dirname(os.path.join(tree, rel)), exist_ok=True)
                os.symlink(os.path.join(SRC, rel), os.path.join(tree, rel))
            kt_out = os.path.join(work, "kotlin-classes")
            shutil.rmtree(kt_out, ignore_errors=True)
            bad = set()
            if any(f.endswith(".kt") for f in included):
                done = run(["java", "-Xmx6g", "-cp", kotlinc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                            "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn", "-Xnullability-annotations=@android.annotation:ignore", "-cp", classpath,
                            "-d", kt_out, tree, *fixed])
                bad = failing(done.stdout + done.stderr, tree)
                # A Java class whose supertype dropped out fails Kotlin without a location: drop it too.
                for name in re.findall(r"class ([\w.]+), unresolved supertypes", done.stdout + done.stderr):
                    rel = name.replace(".", "/") + ".java"
                    if rel in included:
                        bad.add(rel)
                if done.returncode and not bad:
                    sys.exit("Kotlin failed:\n" + done.stdout + done.stderr)
            if not bad:
                java = sorted(os.path.join(tree, f) for f in included if f.endswith(".java"))
                argfile = os.path.join(work, "files.txt")
                with open(argfile, "w") as f:
                    f.write("\n".join('"%s"' % p for p in java + fixed))
                out = os.path.join(work, "classes")
                shutil.rmtree(out, ignore_errors=True)
                done = run(["javac", "-J-Xmx8g", "-J-Xss16m", "-d", out, "-cp", classpath + os.pathsep + kt_out,
                            "-sourcepath", "", "-implicit:none", "-proc:none", "-nowarn", "-encoding", "UTF-8",
                            "--release", "17", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                            "@" + argfile])
                log = done.stdout + done.stderr
                bad = failing(log, tree)
                if done.returncode and not bad:
                    sys.exit("javac failed:\n" + log[-5000:])
                if keep_log:
                    with open(os.path.join(keep_log, "round-%d.log" % round_no), "w") as f:
                        f.write(log)
            print("round %d: %d files in, %d with errors" % (round_no, len(included), len(bad)), flush=True)
            if not bad:
                break
            included -= bad
    finally:
        shutil.rmtree(work, ignore_errors=True)

    excluded = sorted(set(sources()) - included)
    with open(os.path.join(ROOT, "build/excluded.txt"), "w") as f:
        f.write("".join(p + "\n" for p in excluded))
    first = [p[len("src/main/java/"):] for p in
             run(["git", "ls-tree", "-r", "--name-only", FIRST_COMMIT, "src/main/java"]).stdout.split()
             if p.endswith((".java", ".kt"))]
    kept = sum(1 for p in first if p in included)
    print("%d of the first commit's %d class files in the build; %d files excluded"
          % (kept, len(first), len(excluded)))


if __name__ == "__main__":
    main()
