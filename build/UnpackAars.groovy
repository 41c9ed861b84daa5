// Unpacks each resolved AAR to target/aars/<groupId>.<artifactId>/ and points the Maven artifact at its
// classes.jar (libs/*.jar merged in) with a class-path handler, so kapt, kotlinc, javac and surefire see it.
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def unzip = { File zip, File dest ->
  zip.withInputStream { ins ->
    def zin = new ZipInputStream(ins); def e
    while ((e = zin.nextEntry) != null) {
      if (e.directory || e.name.startsWith('jni/')) continue
      def f = new File(dest, e.name)
      if (!f.canonicalPath.startsWith(dest.canonicalPath)) continue
      f.parentFile.mkdirs(); f.withOutputStream { it << zin }
    }
  }
}
// classes.jar plus the AAR's libs/*.jar, as one jar
def merge = { File d ->
  def libs = new File(d, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
  def jars = [new File(d, 'classes.jar')].findAll { it.exists() } + libs
  def out = new File(d, 'all-classes.jar')
  def seen = new HashSet()
  out.withOutputStream { os ->
    def zout = new ZipOutputStream(os)
    jars.each { jar ->
      jar.withInputStream { ins ->
        def zin = new ZipInputStream(ins); def e
        while ((e = zin.nextEntry) != null) {
          if (e.directory || !seen.add(e.name)) continue
          zout.putNextEntry(new ZipEntry(e.name)); zout << zin; zout.closeEntry()
        }
      }
    }
    zout.close()
  }
  out
}
def aarsDir = new File(project.build.directory, 'aars')
def handler = new DefaultArtifactHandler('aar')
handler.extension = 'jar'; handler.language = 'java'; handler.addedToClasspath = true
int n = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def d = new File(aarsDir, a.groupId + '.' + a.artifactId)
  def stamp = new File(d, '.unpacked-' + a.version)
  if (!stamp.exists()) { d.deleteDir(); d.mkdirs(); unzip(a.file, d); merge(d); stamp.text = ''; n++ }
  a.file = new File(d, 'all-classes.jar')
  a.artifactHandler = handler
}
log.info("AARs: " + n + " unpacked into " + aarsDir)
